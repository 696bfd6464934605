<% response.sendRedirect(request.getContextPath() + "/a"); %>
