/*
 * Keeps one process-wide Boolean that stays null until assigned, so readers must handle an unset
 * state.
 */
package app.support;

public final class FlagHolder {
    public static Boolean value;
}
