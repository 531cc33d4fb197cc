/*
 * Gives tests a way to read and tap Compose content inside a classic view tree. nodes walks the
 * views, and at each Compose root it collects that root's unmerged semantics tree in depth-first
 * order; text, texts and the subtree helpers read from those nodes, and click finds a node by its
 * text and climbs to the nearest ancestor that takes a tap.
 */
package support

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Reads and taps what the app's compose views show, wherever they sit in a view tree. */
object Screen {
    fun nodes(root: View): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            found += node
            node.children.forEach(::walk)
        }
        fun visit(view: View) {
            // The unmerged tree keeps each text on a node of its own instead of folding it into
            // its clickable parent.
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
        }
        visit(root)
        return found
    }

    /**
     * A node with several text parts yields them joined by comma and space; a node without text
     * yields an empty string.
     */
    fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    /**
     * Nodes without text are dropped, so the list holds only what is visible as words.
     */
    fun texts(root: View) = nodes(root).map { it.text() }.filter { it.isNotEmpty() }

    /**
     * The node itself comes first, then its descendants depth-first.
     */
    fun subtree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::subtree)

    fun subtreeTexts(node: SemanticsNode) = subtree(node).map { it.text() }

    /** The nodes under [node] that take a tap, in order. */
    fun subtreeClickables(node: SemanticsNode) = subtree(node).drop(1).filter { SemanticsActions.OnClick in it.config }

    /** Taps the first node that shows [text] (through the nearest node that takes a tap). */
    fun click(root: View, text: String) = nodes(root).first { it.text() == text }.click()

    fun SemanticsNode.click() {
        var node = this
        // Climbs toward the root; if no ancestor takes a tap, parent is null and the !! throws.
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
