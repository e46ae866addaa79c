<%@ page language="java" contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="/WEB-INF/GXTags.tld" prefix="gx"%>
<gx:html logicClass="contexts.$(Code Class)">
<html>
	<head>
		<title>$(Page Title)</title>
		<link href="$(Folder Path)css/$(Css File Name)" rel="stylesheet" type="text/css">
		$(JS User Exit)
	</head>
	<body>
		<gx:form>
			$(HostKeys)
$(Screen Content)
		</gx:form>
	</body>
</html>
</gx:html>
