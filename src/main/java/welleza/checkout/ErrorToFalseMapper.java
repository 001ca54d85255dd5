/*
 * Maps any incoming Throwable to Boolean.FALSE, turning a failure into a plain false result.
 */
package welleza.checkout;

import io.reactivex.rxjava3.functions.Function;

public final class ErrorToFalseMapper implements Function
{
	public static final ErrorToFalseMapper INSTANCE = new ErrorToFalseMapper();

	public ErrorToFalseMapper()
	{ }

	@Override
	public final Object apply(Object it)
	{
		Throwable error = (Throwable) it;
		return Boolean.FALSE;
	}
	
}
