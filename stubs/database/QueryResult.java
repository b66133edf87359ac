// Stand-in for the Firebase Realtime Database (not served here): DataSnapshot under an invented
// name; a va.b_2 (so util.FieldReader takes it) with the real member names.
package database;

public final class QueryResult extends va.b_2 {
    public final ApiObject reference;

    public QueryResult(ApiObject reference, tree.RecordPayload node) {
        super(reference, node);
        this.reference = reference;
    }

    public QueryResult child(String key) {
        return new QueryResult(reference.child(key), tree.RecordPayload.from(snapshot.child(key)));
    }

    public boolean exists() {
        return b();
    }

    public Object getValue() {
        return d();
    }

    public boolean hasChildren() {
        return e();
    }

    public ResultIterator getChildren() {
        return new ResultIterator(this);
    }
}
