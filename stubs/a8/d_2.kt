// Stand-in for React Native's release level enum.
package a8

enum class d_2 {
  STABLE,
}
