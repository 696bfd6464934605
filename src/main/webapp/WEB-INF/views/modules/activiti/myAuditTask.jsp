<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>我的审批</title>
</head>
<body>
<p><a href="${ctx}">首页</a></p>
<h3>我审批过的单据</h3>
<c:forEach items="${cioMaxTaskVOs}" var="g">
	<h4><c:out value="${empty g.actCioTaskSumVO.name ? g.actCioTaskSumVO.type : g.actCioTaskSumVO.name}"/>（<c:out value="${g.actCioTaskSumVO.sum}"/>）</h4>
	<ul><c:forEach items="${g.actCioTaskVOList}" var="t">
		<li><a href="<c:out value='${t.fullModuleUrl}'/>"><c:out value="${t.formName}"/></a> <c:out value="${t.createTimeStr}"/>
			<a href="<c:out value='${t.fullProcessUrl}'/>">流程图</a></li>
	</c:forEach></ul>
</c:forEach>
<p id="msg" style="color:red"></p>
<form id="query">
	<label>状态 <select name="statusFlag"><option value="">全部</option><option value="1">审批中</option>
		<option value="2">已核准</option><option value="8">打回起草</option><option value="9">已终止</option></select></label>
	<label>模块 <select name="moduleTypeFlag"><option value="">全部</option><c:forEach items="${cioMaxTaskVOs}" var="g">
		<option value="<c:out value='${g.actCioTaskSumVO.type}'/>" ${g.actCioTaskSumVO.type == moduleType ? 'selected' : ''}><c:out value="${empty g.actCioTaskSumVO.name ? g.actCioTaskSumVO.type : g.actCioTaskSumVO.name}"/></option></c:forEach></select></label>
	<label>提交时间 <select name="createDateFlag"><option value="">全部</option><option value="0">三天内</option>
		<option value="1">一个月内</option><option value="2">三个月内</option><option value="3">半年内</option></select></label>
	<label>审批时间 <select name="auditDateFlag"><option value="">全部</option><option value="0">三天内</option>
		<option value="1">一个月内</option><option value="2">三个月内</option><option value="3">半年内</option></select></label>
	<button type="submit">查询</button>
</form>
<table border="1">
	<thead><tr><th>单据编号</th><th>单据名称</th><th>菜单</th><th>审批状态</th><th>当前审批人</th><th>审批时间</th><th>操作</th></tr></thead>
	<tbody id="rows"></tbody>
</table>
<p>共 <span id="total">0</span> 条 <button id="prev">上一页</button> 第 <span id="pageIndex">1</span> / <span id="pageNum">1</span> 页 <button id="next">下一页</button></p>
<script>
var ctx = '${ctx}', pageIndex = 1, pageNum = 1;
var statusNames = {'1': '审批中', '2': '已核准', '8': '打回起草', '9': '已终止'};
function cell(tr, v) { tr.insertCell().textContent = v == null ? '' : String(v); }
function load() {
	var data = new URLSearchParams(new FormData(document.getElementById('query')));
	data.set('pageIndex', pageIndex);
	fetch(ctx + '/activiti/actCioRel/getMyAuditTaskDataNew.json', {method: 'POST', credentials: 'same-origin', body: data})
		.then(function (r) { return r.json(); }).then(function (res) {
		document.getElementById('msg').textContent = res.success === false ? res.msg : '';
		var body = document.getElementById('rows'); body.innerHTML = '';
		(res.obj || []).forEach(function (r) {
			var tr = body.insertRow();
			cell(tr, r.formNo); cell(tr, r.formName); cell(tr, r.menuName); cell(tr, statusNames[r.checkStatus] || r.checkStatus);
			cell(tr, r.checkStatus === '1' ? r.userName : ''); cell(tr, r.auditTimeStr);
			var a = document.createElement('a'); a.textContent = '流程图';
			a.href = ctx + '/activiti/run/showProcess?processDefinitionId=' + r.processDefinitionId + '&processInstanceId=' + r.processInstanceId;
			tr.insertCell().appendChild(a);
		});
		pageNum = res.body.pageNum;
		document.getElementById('total').textContent = res.body.total;
		document.getElementById('pageNum').textContent = pageNum;
		document.getElementById('pageIndex').textContent = pageIndex;
	});
}
document.getElementById('query').onsubmit = function () { pageIndex = 1; load(); return false; };
document.getElementById('prev').onclick = function () { if (pageIndex > 1) { pageIndex--; load(); } };
document.getElementById('next').onclick = function () { if (pageIndex < pageNum) { pageIndex++; load(); } };
load();
</script>
</body>
</html>
