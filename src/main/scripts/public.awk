# Writes values/public.xml from R.java: each constant pinned at R's own number, typed by its nested class.
BEGIN { print "<resources>" }
/static final class/ { type = $5 }
/static final int/ { sub(/;/, "", $7); printf "    <public type=\"%s\" name=\"%s\" id=\"%s\" />\n", type, $5, $7 }
END { print "</resources>" }
