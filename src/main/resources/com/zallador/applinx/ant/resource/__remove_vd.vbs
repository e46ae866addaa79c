' Removes the virtual directory named by the first argument from the default web site of the
' local IIS, with its application.
Option Explicit
Dim root, vdir
Set root = GetObject("IIS://localhost/W3SVC/1/Root")
Set vdir = root.GetObject("IIsWebVirtualDir", WScript.Arguments(0))
vdir.AppDelete
root.Delete "IIsWebVirtualDir", WScript.Arguments(0)
