// Stand-in for the Firebase Realtime Database (not served here). This package is the one
// implementation; the va.*/ib.*, database.*, remote.* and tree.* name sets hand on to it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One in-memory JSON tree, loaded from the file named by the system property "gazeo.database"
 * (unset or missing file: an empty tree) and written back to it after each write. Listeners are
 * called on the main looper.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final String fileName;
    private Object root;
    /** Why the file could not be read; reads and writes then fail with this message. */
    private String loadError;
    private final List<Registration> registrations = new ArrayList<>();

    /** A persistent value listener and the value it was last given. */
    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        Object last;

        Registration(Query query, ValueEventListener listener, Object last) {
            this.query = query;
            this.listener = listener;
            this.last = last;
        }
    }

    private FirebaseDatabase(String fileName) {
        this.fileName = fileName;
        if (fileName == null || !new File(fileName).isFile()) {
            return;
        }
        try {
            String text = new String(Files.readAllBytes(new File(fileName).toPath()), StandardCharsets.UTF_8);
            root = text.trim().isEmpty() ? null : Tree.normalize(new JSONTokener(text).nextValue());
        } catch (Exception e) {
            loadError = "Could not read " + fileName + ": " + e.getMessage();
        }
    }

    /** The database of the current "gazeo.database" file (a new one when the setting changes). */
    public static synchronized FirebaseDatabase getInstance() {
        String fileName = System.getProperty("gazeo.database");
        if (instance == null || !Objects.equals(instance.fileName, fileName)) {
            instance = new FirebaseDatabase(fileName);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return getReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Tree.split(path));
    }

    synchronized void addListener(Query query, final ValueEventListener listener, boolean once) {
        if (loadError != null) {
            final DatabaseError error = new DatabaseError(loadError);
            post(() -> listener.onCancelled(error));
            return;
        }
        Object value = Tree.get(root, query.path);
        if (!once) {
            registrations.add(new Registration(query, listener, value));
        }
        deliver(query, listener, value);
    }

    /** Drops the persistent registrations of listener at the query's place. */
    synchronized void removeListener(Query query, ValueEventListener listener) {
        registrations.removeIf(r -> r.query.path.equals(query.path) && r.listener.equals(listener));
    }

    /**
     * Runs the handler on the current value (on the caller's thread); a successful result is
     * written. onComplete follows on the main looper.
     */
    void runTransaction(final DatabaseReference ref, final Transaction.Handler handler) {
        DatabaseError error = null;
        boolean committed = false;
        synchronized (this) {
            if (loadError != null) {
                error = new DatabaseError(loadError);
            } else {
                MutableData data = new MutableData(Tree.get(root, ref.path));
                try {
                    Transaction.Result result = handler.doTransaction(data);
                    if (result != null && result.isSuccess()) {
                        error = write(ref.path, result.value);
                        committed = error == null;
                    }
                } catch (RuntimeException e) {
                    error = new DatabaseError("User code called from the Firebase Database runloop threw an exception:\n" + e);
                }
            }
            final DatabaseError failure = error;
            final boolean done = committed;
            final DataSnapshot current = new DataSnapshot(ref, Tree.get(root, ref.path));
            post(() -> handler.onComplete(failure, done, current));
        }
    }

    /** Writes value at path, saves the file and tells the listeners whose value changed. */
    private DatabaseError write(List<String> path, Object value) {
        Object newRoot = Tree.put(root, path, 0, value);
        if (fileName != null) {
            try {
                File file = new File(fileName).getAbsoluteFile();
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), Tree.toJson(newRoot).getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                return new DatabaseError("Could not write " + fileName + ": " + e.getMessage());
            }
        }
        root = newRoot;
        for (Registration r : registrations) {
            Object now = Tree.get(root, r.query.path);
            if (!Objects.equals(now, r.last)) {
                r.last = now;
                deliver(r.query, r.listener, now);
            }
        }
        return null;
    }

    private void deliver(Query query, final ValueEventListener listener, Object value) {
        Object ordered = query.orderBy == null ? value : Tree.orderByChild(value, query.orderBy);
        final DataSnapshot snapshot = new DataSnapshot(query.getRef(), ordered);
        post(() -> listener.onDataChange(snapshot));
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
