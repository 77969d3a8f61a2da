package codegen.ir.nodes

/**
 * Flow made from the [children] flows and a [combiner] block.
 */
class CompositeNode : ConfirmDialog<Any> {
    /**
     * Must be assigned before it is first read, because reading a lateinit property before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var children: Array<ConfirmDialog<Any>>
    /**
     * Same rule as children: assign it before first use, or the read throws.
     */
    lateinit var combiner: suspend Visitor<Any>.() -> Unit

    override suspend fun collect(collector: Visitor<Any>) {
        TODO("Not yet implemented")
    }
}
