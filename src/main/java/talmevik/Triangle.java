/*
 * Represents a triangle as an ArrayBackedSet of exactly three distinct vertices, fixed once built
 * because add and iterator removal throw. Equality is by identity, not by vertices: each instance
 * takes a sequential id from a static counter, so two triangles over the same vertices are
 * different keys. sharesEdge and withoutVertex compare and split triangles by their vertex sets.
 */
package talmevik;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class Triangle extends ArrayBackedSet<Vertex> {

    public int id;
    /**
     * Increments once per construction, even when the size check then throws.
     */
    public static int idCounter = 0;
    public static boolean verbose = false;

    public Triangle(Vertex... vertices) {
        this(Arrays.asList(vertices));
    }

    public Triangle(Collection<? extends Vertex> vertices) {
        super(vertices);
        this.id = idCounter++;
        // Repeated vertices collapse in the superclass copy, so Triangle(a, a, b) has size 2 and
        // is rejected here.
        if (this.size() != 3) throw new IllegalArgumentException("Triangle must have 3 vertices");

    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public boolean add(Vertex vertex) {
        throw new UnsupportedOperationException();
    }

    /**
     * Return a set containing the 2 vertices of this triangle with the given vertex excluded
     */
    public ArrayBackedSet<Vertex> withoutVertex(Vertex vertex) {
        // Copies into a plain ArrayBackedSet first, because remove on the triangle itself goes
        // through its iterator, which throws.
        ArrayBackedSet<Vertex> set = new ArrayBackedSet<>(this);
        boolean success = set.remove(vertex);
        if (!success)
            throw new IllegalArgumentException("Vertex not in triangle");
        return set;
    }

    public boolean sharesEdge(Triangle other) {
        // Counts this triangle's vertices missing from other: exactly one missing means the other
        // two form a common edge; zero means the same three vertices, which does not count.
        int unique = 0;
        for (Vertex vertex : this) {
            if (!other.contains(vertex)) unique++;
        }
        return unique == 1;
    }

    public int hashCode() {
        return this.id ^ (this.id >>> 32);
    }

    /**
     * Wraps the list iterator so remove throws, which also blocks AbstractSet's remove and clear
     * on a triangle.
     */
    public Iterator<Vertex> iterator() {
        return new Iterator<Vertex>() {
            public Iterator<Vertex> delegate = Triangle.super.iterator();
            public Vertex next() {
                return delegate.next();
            }

            public boolean hasNext() {
                return delegate.hasNext();
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    public String toString() {
        // With verbose set, the vertex list is appended to the id.
        return !verbose? "Triangle" + this.id : "Triangle" + this.id + super.toString();
    }
}
