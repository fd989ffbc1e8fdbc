package app.contract;

/**
 * Marker interface for contracts.
 */

public interface Contract {
}
