// Stand-in for the Firebase Realtime Database (not served here): a database Path under its R8 name.
package ab;

public final class m_2 {
    private final String path;

    public m_2(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
