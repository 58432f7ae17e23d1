function contouree(z, n)
%CONTOUREE Draws the contour plot of matrix z with n levels, or at the levels in vector n.
%   An argument given as text, as on the command line, is read as numbers first.
if ischar(z)
    z = str2num(z);
end
if ischar(n)
    n = str2num(n);
end
contour(z, n);
