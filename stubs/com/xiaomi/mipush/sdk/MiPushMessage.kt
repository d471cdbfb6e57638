// Stand-in for the Xiaomi push SDK's message: its content.
package com.xiaomi.mipush.sdk

class MiPushMessage(val content: String?)
