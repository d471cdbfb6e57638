// Stand-in for the UI toolkit's Shape (only kept, compared and passed on here).
package T1

interface D1_2
