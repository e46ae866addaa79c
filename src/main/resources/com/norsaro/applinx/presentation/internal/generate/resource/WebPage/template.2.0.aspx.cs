using System;

public partial class $(Class Name) : GXDefaultLogicWebForm
{
$(Snippets)
}
