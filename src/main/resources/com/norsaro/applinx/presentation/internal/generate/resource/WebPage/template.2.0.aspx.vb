Imports System

Partial Class $(Class Name)
	Inherits GXDefaultLogicWebForm
$(Snippets)
End Class
