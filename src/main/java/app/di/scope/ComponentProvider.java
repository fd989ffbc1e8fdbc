/*
 * Contract for an object that hands out a component of type C.
 */
package app.di.scope;

public interface ComponentProvider<C> {
    C getComponent();
}
