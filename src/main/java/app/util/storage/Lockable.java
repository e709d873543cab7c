/*
 * Minimal lock contract of paired lock and unlock calls, with no timeout variant.
 */
package app.util.storage;

public interface Lockable {

    void lock();

    void unlock();
}
