package codegen.ir.nodes

/**
 * Receives the values a [ConfirmDialog] emits.
 */
interface Visitor<T> {
    /**
     * Suspends until the value has been taken.
     */
    suspend fun emit(value: T)
}
