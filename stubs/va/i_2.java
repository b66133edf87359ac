// Stand-in for the Firebase Realtime Database (not served here): FirebaseDatabase under its
// R8 name, handing on to com.google.firebase.database.FirebaseDatabase.
package va;

import com.google.firebase.database.FirebaseDatabase;

public final class i_2 {
    private static i_2 instance;

    /** The database this hands on to. */
    public final FirebaseDatabase a;
    /** Where its data lives (the "gazeo.database" setting). */
    public final String b;
    /** Its repo, made on first use by ab.c0_2.a(b, a). */
    public FirebaseDatabase c;

    private i_2(FirebaseDatabase database) {
        this.a = database;
        this.b = System.getProperty("gazeo.database");
    }

    /** getInstance() */
    public static synchronized i_2 a() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        if (instance == null || instance.a != database) {
            instance = new i_2(database);
        }
        return instance;
    }

    /** getReference() */
    public f_2 b() {
        return new f_2(a.getReference());
    }
}
