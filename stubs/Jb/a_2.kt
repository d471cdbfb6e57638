// Stand-in for the Oppo (Heytap) push SDK's callback: b register result, a error, c-f its other answers (not used here).
package Jb

interface a_2 {
  fun a(code: Int, data: String?, message: String?, arg: String?)

  fun b(code: Int, registrationId: String?, message: String?, arg: String?)

  fun c(code: Int, status: Int)

  fun d(code: Int, status: Int)

  fun e(code: Int, message: String?)

  fun f(code: Int, message: String?, arg: String?)
}
