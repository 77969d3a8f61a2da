/*
 * Checks that a flow from createFlow runs its block again for each collect. Every emitted value
 * reaches the given Visitor, so two collects record 1, 2, 1, 2.
 */
package codegen.ir.nodes

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class NodesTest {

    @Test
    fun createFlowEmitsWhatItsBlockEmitsToEachCollector() = runBlocking<Unit> {
        val flow = createFlow<Int> {
            emit(1)
            emit(2)
        }
        val seen = mutableListOf<Int>()
        val collector = object : Visitor<Int> {
            override suspend fun emit(value: Int) {
                seen += value
            }
        }
        flow.collect(collector)
        flow.collect(collector)
        assertEquals(listOf(1, 2, 1, 2), seen)
    }
}
