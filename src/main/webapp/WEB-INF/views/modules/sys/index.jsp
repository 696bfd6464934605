<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>工作流</title>
</head>
<body>
<p>当前用户：<span id="userName"><c:out value="${user.name}"/></span> (<c:out value="${user.loginName}"/>)
 <a href="${ctx}/login?logout=1">退出</a></p>
<h3>流程配置</h3>
<ul>
	<li><a href="${ctx}/activiti/actCioModule/list">模块管理</a></li>
	<li><a href="${ctx}/activiti/actCioModuleRules/list">模块规则</a></li>
	<li><a href="${ctx}/activiti/actCioModel/list">流程模型</a></li>
	<li><a href="${ctx}/activiti/process/list">流程定义</a></li>
</ul>
<h3>业务与审批</h3>
<ul>
	<li><a href="${ctx}/activiti/actCioDuplicate/list">业务单据</a></li>
	<li><a href="${ctx}/activiti/actCioRel/list">流程关联</a></li>
	<li><a href="${ctx}/activiti/myTask/todoList">我的待办</a></li>
	<li><a href="${ctx}/activiti/actCioRel/myApplyTask">我的申请</a></li>
	<li><a href="${ctx}/activiti/actCioRel/myAuditTask">我的审批</a></li>
	<li><a href="${ctx}/activiti/run/list">运行中的流程</a></li>
	<li><a href="${ctx}/activiti/history/list">已结束的流程</a></li>
</ul>
<h3>消息</h3>
<ul id="mqMsgList"></ul>
<script src="${pageContext.request.contextPath}/dwr/engine.js"></script>
<script src="${pageContext.request.contextPath}/dwr/interface/DwrScriptSessionService.js"></script>
<script>
// MqMsgListener推送的消息（JSON字符串），最新的在最前
function addMqMsg(json) {
	var m = JSON.parse(json);
	if (m.type == '2') {
		return; // 刷新消息：首页没有要刷新的列表
	}
	var li = document.createElement('li');
	li.appendChild(document.createTextNode(m.createDate + ' ' + m.fromUserName + '：' + (m.content || '') + ' '));
	if (m.detailUrl) {
		var a = document.createElement('a');
		a.href = '${ctx}' + m.detailUrl;
		a.textContent = '查看';
		li.appendChild(a);
	}
	var list = document.getElementById('mqMsgList');
	list.insertBefore(li, list.firstChild);
}
function showMqMsg(json) {
	addMqMsg(json);
}
function customMqMsg(json) {
	addMqMsg(json);
}
dwr.engine.setActiveReverseAjax(true);
dwr.engine.setNotifyServerOnPageUnload(true, true);
DwrScriptSessionService.bindUser();
</script>
</body>
</html>
