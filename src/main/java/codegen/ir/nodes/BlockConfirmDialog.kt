package codegen.ir.nodes

/**
 * Runs [block] against each collector.
 */
class BlockConfirmDialog<T>(private val block: suspend Visitor<T>.() -> Unit) : ConfirmDialog<T> {
    /**
     * The block runs afresh on each collect, with the collector as receiver, so emit goes to it.
     */
    override suspend fun collect(collector: Visitor<T>) = collector.block()
}
