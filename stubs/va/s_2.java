// Stand-in for the Firebase Realtime Database (not served here): ValueEventListener under its
// R8 name; va.f_2 hands the core listener's calls on to it.
package va;

public interface s_2 {
    /** onCancelled(error) */
    void a(c_2 error);

    /** onDataChange(snapshot) */
    void b(b_2 snapshot);
}
