Imports System

Public Class $(Class Name)
	Inherits GXDefaultLogicWebForm
$(Snippets)
End Class
