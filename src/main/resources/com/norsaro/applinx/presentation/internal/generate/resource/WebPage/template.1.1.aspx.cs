using System;

public class $(Class Name) : GXDefaultLogicWebForm
{
$(Snippets)
}
