/*
 * Holds a fixed reference to the ConsentExecutor given at construction.
 */
package app.support;

public final class ExecutorWrapper {

  public final ConsentExecutor executor;

  public ExecutorWrapper(ConsentExecutor executor) {
    this.executor = executor;
  }
}
