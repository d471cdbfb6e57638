// Stand-in for the UI toolkit's IntrinsicMeasureScope (only passed through here).
package k2

interface t
