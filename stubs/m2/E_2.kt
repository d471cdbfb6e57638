// Stand-in for the UI toolkit's LayoutModifierNode: b measures; J/p min/max intrinsic width, o/j height.
package m2

import k2.P_2
import k2.S_2
import k2.T_2
import k2.s_2
import k2.t as Scope

interface E_2 {
    fun b(scope: T_2, measurable: P_2, constraints: Long): S_2

    fun J(scope: Scope, measurable: s_2, height: Int): Int

    fun o(scope: Scope, measurable: s_2, width: Int): Int

    fun p(scope: Scope, measurable: s_2, height: Int): Int

    fun j(scope: Scope, measurable: s_2, width: Int): Int
}
