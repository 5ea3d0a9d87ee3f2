/*
 * Stores an undirected graph as a map from each node to an ArrayBackedSet of neighbours. addEdge
 * writes both directions, so both endpoints must first be added with addNode. The nodes field is a
 * read-only live view of the map's keys.
 */
package talmevik;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Graph<N> {
    public Map<N, Set<N>> adjacency = new HashMap<N, Set<N>>();
    public Set<N> nodes = Collections.unmodifiableSet(adjacency.keySet());

    public void addNode(N node) {
        if (adjacency.containsKey(node)) return;
        adjacency.put(node, new ArrayBackedSet<N>());
    }

    public void addEdge(N from, N to) throws NullPointerException {
        // A missing endpoint makes get return null and throws NullPointerException; if only to is
        // missing, the from-side entry has already been written.
        adjacency.get(from).add(to);
        adjacency.get(to).add(from);
    }

    public Set<N> getNeighbors(N node) throws NullPointerException {
        return Collections.unmodifiableSet(adjacency.get(node));
    }

    public Set<N> getNodes() {
        return nodes;
    }

    public void removeNode(N node) {
        if (!adjacency.containsKey(node)) return;
        // Each neighbour drops its back-reference before the node's own entry goes.
        for (N n : adjacency.get(node)) {
            adjacency.get(n).remove(node);
        }
        adjacency.get(node).clear();
        adjacency.remove(node);
    }
}
