/*
 * Stand-in for a node of the native video engine (com.privetix.meditor): a clip, background or
 * effect on the timeline. It keeps the attribute JSON the editor sets, and its effects.
 */
package com.privetix.meditor;

import com.privetix.meditor.f.a_2;

import java.util.ArrayList;
import java.util.List;

public class Node {
    private static long nextId = 1;

    private final long id;
    private String attribute;
    private final List<Node> effects = new ArrayList<>();

    public Node(String attribute) {
        synchronized (Node.class) {
            id = nextId++;
        }
        this.attribute = attribute;
    }

    /** Makes a node from its attributes and adds it to the director's timeline. */
    public static Node makeNode(a_2 attribute) {
        Node node = new Node(attribute.toString());
        Director.shareDirector().addNode(node);
        return node;
    }

    public long getId() { return id; }

    public String getAttribute() { return attribute; }

    public void setAttribute(String attribute) { this.attribute = attribute; }

    public void addEffect(Node effect) {
        effects.clear();
        effects.add(effect);
    }

    public void removeEffects() { effects.clear(); }

    public List<Node> getEffects() { return effects; }
}
