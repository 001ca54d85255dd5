/*
 * Empty marker interface with no methods, implemented by ApiClientProvider.
 */
package app.coppa.account;

public interface AccountStep
{
}
