' Creates the virtual directory named by the first argument for the folder given by the second,
' in the default web site of the local IIS, as an application that runs scripts. An earlier one of
' the same name is replaced.
Option Explicit
Dim root, vdir
Set root = GetObject("IIS://localhost/W3SVC/1/Root")
On Error Resume Next
root.Delete "IIsWebVirtualDir", WScript.Arguments(0)
On Error GoTo 0
Set vdir = root.Create("IIsWebVirtualDir", WScript.Arguments(0))
vdir.Path = WScript.Arguments(1)
vdir.AccessRead = True
vdir.AccessScript = True
vdir.SetInfo
vdir.AppCreate True
