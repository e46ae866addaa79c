@echo off
rem Creates the IIS virtual directory %1 for the folder %2, with __create_vd.vbs beside this file.
cscript //nologo "%~dp0__create_vd.vbs" %1 %2
