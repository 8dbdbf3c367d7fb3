package EM;

/**
 * Anything held in a survey's tables.
 */
public interface EMItem {
}
