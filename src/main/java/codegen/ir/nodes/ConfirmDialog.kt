package codegen.ir.nodes

/**
 * A cold flow: each [collect] sends its values to [collector].
 */
interface ConfirmDialog<T> {
    /**
     * Nothing is emitted until collect is called; each call starts over.
     */
    suspend fun collect(collector: Visitor<T>)
}
