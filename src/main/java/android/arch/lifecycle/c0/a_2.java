/*
 * Declares no members beyond a private constructor, so no other class can create one.
 */
package android.arch.lifecycle.c0;

public final class a_2 {
    private a_2() {}
}
