/*
 * Class template extending GXDefaultLogicContext; its $(...) placeholders must be filled before it
 * compiles.
 */
package contexts$(Code Package);

public class $(Class Name) extends GXDefaultLogicContext
{
$(Snippets)
}
