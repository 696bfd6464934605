<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>已结束的流程</title>
</head>
<body>
<p><a href="${ctx}">首页</a></p>
<h3>已结束的流程</h3>
<p id="msg" style="color:red"></p>
<form id="query">
	<label>菜单ID（逗号分隔） <input name="menuIds" value="<c:out value='${actCioInstanceVO.menuIds}'/>"></label>
	<button type="submit">查询</button>
</form>
<table border="1">
	<thead><tr><th>单据编号</th><th>单据名称</th><th>模块</th><th>开始时间</th><th>结束时间</th><th>审批状态</th><th>操作</th></tr></thead>
	<tbody id="rows"></tbody>
</table>
<p>共 <span id="total">0</span> 条 <button id="prev">上一页</button> 第 <span id="pageIndex">1</span> 页 <button id="next">下一页</button></p>
<h4>签字意见</h4>
<table border="1">
	<thead><tr><th>时间</th><th>签字人</th><th>节点</th><th>意见</th><th>类型</th></tr></thead>
	<tbody id="comments"></tbody>
</table>
<script>
var ctx = '${ctx}', pageIndex = 1;
var statusNames = {'1': '审批中', '2': '已核准', '8': '打回起草', '9': '已终止'};
function cell(tr, v) { var td = tr.insertCell(); td.textContent = v == null ? '' : String(v); return td; }
function date(v) { return v ? new Date(v).toLocaleString() : ''; }
function post(url, data) {
	return fetch(ctx + url, {method: 'POST', credentials: 'same-origin', body: new URLSearchParams(data)})
		.then(function (r) { return r.json(); }).then(function (res) {
			document.getElementById('msg').textContent = res.success === false ? res.msg : '';
			return res;
		});
}
function action(td, label, onclick) {
	var a = document.createElement('a'); a.textContent = label; a.href = '#';
	a.onclick = function () { onclick(); return false; };
	td.appendChild(a); td.appendChild(document.createTextNode(' '));
}
function comments(r) {
	post('/activiti/history/getCommentTableData.json', {processInstanceId: r.processInstanceId}).then(function (page) {
		var body = document.getElementById('comments'); body.innerHTML = '';
		(page.rows || []).forEach(function (c) {
			var tr = body.insertRow();
			cell(tr, c.createTime); cell(tr, c.userName); cell(tr, c.taskName); cell(tr, c.remark); cell(tr, c.actType);
		});
	});
}
function load() {
	var data = new URLSearchParams(new FormData(document.getElementById('query')));
	data.set('pageIndex', pageIndex); data.set('pageSize', 10);
	post('/activiti/history/getTableData.json', data).then(function (page) {
		var body = document.getElementById('rows'); body.innerHTML = '';
		(page.rows || []).forEach(function (r) {
			var tr = body.insertRow();
			cell(tr, r.formNo); cell(tr, r.formName); cell(tr, r.moduleName); cell(tr, date(r.startTime)); cell(tr, date(r.endTime));
			cell(tr, statusNames[r.checkStatus] || r.checkStatus);
			var td = tr.insertCell();
			action(td, '签字意见', function () { comments(r); });
			action(td, '流程图', function () {
				location.href = ctx + '/activiti/run/showProcess?processDefinitionId=' + r.processDefinitionId + '&processInstanceId=' + r.processInstanceId;
			});
			action(td, '删除', function () {
				if (confirm('删除该流程记录？')) post('/activiti/history/deleteProcess.json', {processInstanceId: r.processInstanceId}).then(load);
			});
		});
		document.getElementById('total').textContent = page.total;
		document.getElementById('pageIndex').textContent = pageIndex;
	});
}
document.getElementById('query').onsubmit = function () { pageIndex = 1; load(); return false; };
document.getElementById('prev').onclick = function () { if (pageIndex > 1) { pageIndex--; load(); } };
document.getElementById('next').onclick = function () {
	if (pageIndex * 10 < +document.getElementById('total').textContent) { pageIndex++; load(); }
};
load();
</script>
</body>
</html>
