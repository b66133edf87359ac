// Stand-in for AdMob's OnInitializationCompleteListener (R8 name d7.c_2).
package d7;

public interface c_2 {
    /** Called on the main looper once initialisation is done (the status argument is dropped). */
    void a();
}
