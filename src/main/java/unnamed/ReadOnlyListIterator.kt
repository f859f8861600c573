/*
 * Forwards every read and navigation call to the wrapped iterator. Callers cannot cast it back to
 * a mutable iterator to change the list.
 */
package unnamed

class ReadOnlyListIterator<T>(private val delegate: ListIterator<T>) : ListIterator<T> {
    override fun hasNext(): Boolean = delegate.hasNext()
    override fun next(): T = delegate.next()
    override fun hasPrevious(): Boolean = delegate.hasPrevious()
    override fun previous(): T = delegate.previous()
    override fun nextIndex(): Int = delegate.nextIndex()
    override fun previousIndex(): Int = delegate.previousIndex()
}
