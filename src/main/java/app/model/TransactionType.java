/*
 * Two kinds of transaction: money spent or money received.
 */
package app.model;

public enum TransactionType {
    EXPENSE,
    INCOME
}
