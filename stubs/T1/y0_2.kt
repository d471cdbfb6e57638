// Stand-in for the UI toolkit's ColorFilter (only passed on to the painter here).
package T1

class y0_2
