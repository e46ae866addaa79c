<%@ Page $(Language) AutoEventWireup="true" $(Code Behind) Inherits="$(Code Class)" %>
<%@ Register TagPrefix="gx" Namespace="GXWebControls" Assembly="GXWebControls" %>
<html>
	<head>
		<title>$(Page Title)</title>
		<link href="$(Folder Path)css/$(Css File Name)" rel="stylesheet" type="text/css">
		$(JS User Exit)
	</head>
	<body>
		<form id="GX_form" method="post" runat="server">
			$(HostKeys)
$(Screen Content)
		</form>
	</body>
</html>
