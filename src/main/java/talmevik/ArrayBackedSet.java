/*
 * Implements a set on a plain ArrayList: every insert first scans the list with contains, so
 * duplicates by equals are rejected, adds and lookups take linear time, and iteration follows
 * insertion order.
 */
package talmevik;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ArrayBackedSet<E> extends AbstractSet<E> {

    public ArrayList<E> items;

    public ArrayBackedSet() {
        this(3);
    }

    public ArrayBackedSet(int initialCapacity) {
        this.items = new ArrayList<>(initialCapacity);
    }

    public ArrayBackedSet(Collection<? extends E> other) {
        this.items = new ArrayList<>(other.size());
        for (E item : other) {
            // A value repeated in the source collection is kept once, at its first position.
            if (!items.contains(item)) items.add(item);
        }
    }

    @Override
    public boolean add(E item) {
        if (items.contains(item)) return false;
        return items.add(item);
    }

    @Override
    public Iterator<E> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
