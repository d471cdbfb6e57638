// Stand-in for the vivo push SDK's result callback: a success value, b failure code.
package xd

interface a_2<T, E> {
  fun a(result: T?)

  fun b(error: E?)
}
