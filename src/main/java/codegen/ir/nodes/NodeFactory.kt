package codegen.ir.nodes

/**
 * Creates a [ConfirmDialog] backed by [block].
 */
fun <T> createFlow(block: suspend Visitor<T>.() -> Unit): ConfirmDialog<T> {
    return BlockConfirmDialog(block)
}
