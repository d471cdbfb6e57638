// Stand-in for the Xiaomi push SDK's command result: command name, result code (0 success) and arguments.
package com.xiaomi.mipush.sdk

class MiPushCommandMessage(val command: String?, val resultCode: Long, val commandArguments: List<String>?)
