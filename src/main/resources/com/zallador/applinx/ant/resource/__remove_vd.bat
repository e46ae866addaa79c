@echo off
rem Removes the IIS virtual directory %1, with __remove_vd.vbs beside this file.
cscript //nologo "%~dp0__remove_vd.vbs" %1
