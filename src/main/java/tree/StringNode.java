/*
 * A tree node for a string constant. Nodes order by the string's natural order, are equal only
 * when both text and parent are equal, and report kind 4. The node builds a hash string of the
 * prefix, "string:" and the text, where V2 escapes the text through db.StringEscaper and V1 uses
 * it raw.
 */
package tree;

/**
 * Node representation for string constants.
 *
 */
public final class StringNode extends HashNode {

    /** The constant's value. */
    public final String text;

    /**
     * Constructs an instance.
     *
     * @param value the string constant's value
     */
	public StringNode(String value, Node parent) {
		// equals and hashCode call methods on parent, so a node with a null parent throws in those
		// calls.
		super(parent);
        text = value;
	}
	
    /** {@inheritDoc} */
    @Override
    public int compareTo(HashNode other) {
        // Comparing against another kind of HashNode throws ClassCastException. For example, "ab"
        // sorts before "b".
        StringNode otherString = (StringNode) other;
        return text.compareTo(otherString.text);
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StringNode)) {
            return false;
        }

        StringNode otherString = (StringNode) other;
        // Two nodes with the same text under different parents are not equal.
        return text.equals(otherString.text) && parent.equals(otherString.parent);
    }

    /** {@inheritDoc} */
    @Override
    public int getKind() {
        return 4;
    }

    @Override
    public Object getValue() {
        return text;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Combines the same two parts that equals checks, so equal nodes get equal hashes.
        return text.hashCode() + parent.hashCode();
    }

    /** {@inheritDoc} */
    @Override
    public String toHashString(Node.HashVersion ver) {
        switch(ver)
        {
            case V1:
                return hashPrefix(ver) + "string:" + text;
            case V2:
                return hashPrefix(ver) + "string:" + db.StringEscaper.escape(text);
            default:
                // Any version other than V1 and V2 is rejected.
                throw new IllegalArgumentException("Invalid hash version for string node: " + ver);
        }
    }

    @Override
    public Node withParent(Node parent) {
        // Returns a new node, leaving this one unchanged, because the fields are final.
        return new StringNode(this.text, parent);
    }


}
